package com.github.priratix.recycleritemdecoration;

public final class R {
    public static final class string {
        
        public static final int app_name=0x7f0a0260;
    }
    public static final class dimen {
        
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0b01c9;
    }
    public static final class id {
        
        public static final int item_touch_helper_previous_elevation=0x7f110011;
    }
    public static final class attr {
        
        public static final int stackFromEnd=0x7f01031d;
        
        public static final int layoutManager=0x7f01031a;
        
        public static final int spanCount=0x7f01031b;
        
        public static final int reverseLayout=0x7f01031c;
    }
    public static final class styleable {
        public static final int[] RecyclerView={
            0x010100c4, 0x010100f1, 0x7f01031a, 0x7f01031b,
            0x7f01031c, 0x7f01031d, 0x7f01031e, 0x7f01031f,
            0x7f010320, 0x7f010321, 0x7f010322};
        
        public static final int RecyclerView_layoutManager=2;
        
        public static final int RecyclerView_spanCount=3;
        
        public static final int RecyclerView_reverseLayout=4;
        
        public static final int RecyclerView_stackFromEnd=5;
        
        public static final int RecyclerView_android_orientation=0;
    }
}
