package com.cyrolia.show.ui.data.bean.transaction;

public class PayResult {
    private String resultStatus;
    private String memo;

    /**
     * Reads the result string that the payment SDK's PayTask.pay returns:
     * "resultStatus={9000};result={...};memo={...}", its parts in any order. Only the status and
     * the memo are kept; a part that is missing stays null.
     */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
