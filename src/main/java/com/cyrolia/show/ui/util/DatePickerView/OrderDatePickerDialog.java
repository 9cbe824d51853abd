package com.cyrolia.show.ui.util.DatePickerView;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.DataUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog to pick one of the next 14 days plus an hour and minute; past times are refused.
 */
public class OrderDatePickerDialog extends Dialog {

    public interface OnDataSelectedListener {
        void onDataSelected(String title, String date, String dingshiHour, String dingShiMinute);

        void onCancel();
    }

    public OnDataSelectedListener callback;

    LoopView orderDateLoopView;
    LoopView orderHourLoopView;
    LoopView orderMinuteLoopView;

    /**
     * These four lists are parallel: index i in each describes the same day.
     */
    List<String> dateList;
    List<String> yearList;
    List<String> monthList;
    List<String> dayList;

    public OrderDatePickerDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_NoTitle_NoShadow_Dialog);
        init(context);

    }

    public OrderDatePickerDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.Theme_Light_NoTitle_NoShadow_Dialog);
        init(context);

    }

    public void setOnDataSelectedListener(OnDataSelectedListener callback) {
        this.callback = callback;
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_picker_order_date, null);

        orderDateLoopView = (LoopView) view.findViewById(R.id.loop_order_date);
        orderHourLoopView = (LoopView) view.findViewById(R.id.loop_order_hour);
        orderMinuteLoopView = (LoopView) view.findViewById(R.id.loop_order_minute);

        dateList = new ArrayList<String>();
        yearList = new ArrayList<String>();
        monthList = new ArrayList<String>();
        dayList = new ArrayList<String>();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int allDay = DateUtil.getMonthDays(year, month - 1);
        // Days left in this month after today. On the 25th of a 30-day month gapday is 5, so
        // entries 0 to 5 stay in this month and 6 to 13 become days 1 to 8 of the next.
        int gapday = allDay - day;

        // Fourteen consecutive days starting today.
        for (int i = 0; i < 14; i++) {
            // More than 13 days left means all 14 days fit in the current month.
            if (gapday > 13) {
                yearList.add(year + "");
                monthList.add(month + "");
                dayList.add((day + i) + "");
                dateList.add(month + "月" + (day + i) + "日" + DateUtil.getDayWeek(year, month - 1, day + i));
            } else {
                if (i <= gapday) {
                    yearList.add(year + "");
                    monthList.add(month + "");
                    dayList.add((day + i) + "");
                    dateList.add(month + "月" + (day + i) + "日" + DateUtil.getDayWeek(year, month - 1, day + i));
                } else {
                    // December rolls over to January of the next year.
                    if (month != 12) {
                        yearList.add(year + "");
                        monthList.add((month + 1) + "");
                        dayList.add((i - gapday) + "");
                        // getDayWeek takes a zero-based month, as month - 1 is passed for the
                        // current one, so month here means the next month.
                        dateList.add(month + 1 + "月" + (i - gapday) + "日" + DateUtil.getDayWeek(year, month, i - gapday));
                    } else {

                        yearList.add((year + 1) + "");
                        monthList.add(1 + "");
                        dayList.add((i - gapday) + "");
                        dateList.add(1 + "月" + (i - gapday) + "日" + DateUtil.getDayWeek(year + 1, 0, i - gapday));
                    }
                }
            }
        }
        orderDateLoopView.setArrayList(dateList);
        orderDateLoopView.setNotLoop();
        //循环资源
        List<String> hourList = new ArrayList<String>();
        List<String> minuteList = new ArrayList<String>();
        // Zero-padded labels 00 to 23; minutes below run 00 to 59.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add("" + i);
            }
        }
        orderHourLoopView.setArrayList(hourList);
        orderHourLoopView.setNotLoop();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add("" + i);
            }
        }
        orderMinuteLoopView.setArrayList(minuteList);
        orderMinuteLoopView.setNotLoop();
        //设置原始数据
        orderDateLoopView.setCurrentItem(0);
        view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (callback != null) {
                    int datePosition = orderDateLoopView.getCurrentItem();
                    String year = yearList.get(datePosition);
                    // Pad month and day to two digits, so 3 becomes 03.
                    String month = monthList.get(datePosition).length() > 1 ? monthList.get(datePosition) : "0" + monthList.get(datePosition);
                    String day = dayList.get(datePosition).length() > 1 ? dayList.get(datePosition) : "0" + dayList.get(datePosition);

                    String time = year + "-" + month + "-" + day + " " + orderHourLoopView.getCurrentItemValue() + ":" + orderMinuteLoopView.getCurrentItemValue();
                    long longTime = DataUtils.getStringToLong(time);
                    //发送的时间
                    if (longTime < System.currentTimeMillis()) {
                        Toast.makeText(getContext(), "不能选择已过去的时间", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog closes before the callback runs; with no callback set, the
                        // finish button does nothing.
                        dismiss();
                        callback.onDataSelected(orderDateLoopView.getCurrentItemValue(), year + "-" + month + "-" + day, orderHourLoopView.getCurrentItemValue(), orderMinuteLoopView.getCurrentItemValue());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Full-width window fixed to the bottom edge with a rising animation; the padding is
        // removed so the content reaches the screen edges.
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.Animation_Bottom_Rising);
        setContentView(view);


    }
}
