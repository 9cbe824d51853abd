/*
 * Base for adapter-backed view groups that hold one click listener and one selection listener and
 * pass events on to them. Subclasses supply the adapter and call performItemClick and
 * fireSelected. Setting a listener replaces the previous one, and null turns it off.
 */
package com.cyrolia.show.ui.util.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Base of EcoGallery: an adapter-backed view group that reports item clicks and the selection.
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(EcoGalleryAdapterView<?> parent);
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectedListener mOnItemSelectedListener;

    public EcoGalleryAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * The id comes from getAdapter().getItemId, so an adapter must be set whenever a click is
     * reported with a listener present.
     */
    protected void performItemClick(View view, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, view, position, getAdapter().getItemId(position));
        }
    }

    /**
     * position -1 tells the listener that nothing is selected.
     */
    protected void fireSelected(View view, int position) {
        if (mOnItemSelectedListener == null) {
            return;
        }
        // A negative position ignores the view argument; any other position is looked up in the
        // adapter for its id.
        if (position < 0) {
            mOnItemSelectedListener.onNothingSelected(this);
        } else {
            mOnItemSelectedListener.onItemSelected(this, view, position, getAdapter().getItemId(position));
        }
    }
}
