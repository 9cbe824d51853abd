/*
 * Stand-in for the networkbench APM agent (not served by any registry here): the wrapped call is
 * made as it is, and nothing is traced or recorded.
 */
package com.networkbench.agent.impl.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public final class NBSSQLiteInstrumentation {

    private NBSSQLiteInstrumentation() {
    }

    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
