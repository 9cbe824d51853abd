/*
 * Builds a new emoji board on each obtainTabPager call: a vertical layout whose grid takes all the
 * height left over by the delete key below it. Grid taps and the key both go to the one listener,
 * which is read at tap time. It may therefore be set before or after the board is built, and taps
 * are ignored while it is null.
 */
package com.cyrolia.show.ui.emoji;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmojiItemClickListener;

/**
 * The emoji board of the comment input: a grid of the emoticon faces (U+1F600 to U+1F64F) and a
 * delete key. A tapped face is handed to the listener as its text, the key as onDeleteClick.
 */
public class EmojiTab {

    /**
     * Inclusive bounds: 0x1F64F - 0x1F600 + 1 gives 80 faces, which fill 10 rows at 8 columns.
     */
    private static final int FIRST_FACE = 0x1F600;
    private static final int LAST_FACE = 0x1F64F;
    private static final int COLUMNS = 8;

    private IEmojiItemClickListener mListener;

    public void setOnItemClickListener(IEmojiItemClickListener listener) {
        mListener = listener;
    }

    private static List<String> faces() {
        List<String> faces = new ArrayList<String>();
        for (int cp = FIRST_FACE; cp <= LAST_FACE; cp++) {
            // These code points lie above U+FFFF, so toChars yields a surrogate pair and each face
            // string has length 2.
            faces.add(new String(Character.toChars(cp)));
        }
        return faces;
    }

    public View obtainTabPager(Context context) {
        LinearLayout board = new LinearLayout(context);
        board.setOrientation(LinearLayout.VERTICAL);

        // The click listener indexes this same list, so a tapped position yields the text shown in
        // that cell.
        final List<String> faces = faces();
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // Resource id 0 is never inflated because getView builds each cell itself, reusing
        // convertView when it is already a TextView.
        grid.setAdapter(new ArrayAdapter<String>(context, 0, faces) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cell.setText(getItem(position));
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onEmojiClick(faces.get(position));
                }
            }
        });
        // Height 0 with weight 1 lets the grid take the space the delete key does not use.
        board.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        TextView delete = new TextView(context);
        delete.setText(R.string.widgets_emoji_delete);
        delete.setGravity(Gravity.CENTER);
        // 10 dp in pixels: at density 3 this is 30, giving 60 px left and right and 30 px top and
        // bottom.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        delete.setPadding(pad * 2, pad, pad * 2, pad);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteClick();
                }
            }
        });
        LinearLayout.LayoutParams deleteLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        deleteLp.gravity = Gravity.END;
        board.addView(delete, deleteLp);
        return board;
    }
}
