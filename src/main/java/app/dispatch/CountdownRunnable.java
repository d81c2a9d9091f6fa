/*
 * Advances a countdown kept in three shared counters and shows it in the owner Main's
 * txt_timer_event. Each run first borrows from minutes or hours when seconds reach zero, and
 * cancels owner.timer_event and hides re_event once everything is zero. It then writes the text
 * and takes one second off. The IntRef counters are shared objects, so their values carry over
 * between runs and the caller can see them.
 */
package app.dispatch;

import android.view.View;
import android.widget.TextView;

import com.privemex.humphum.activity.Main;

import java.util.Timer;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownRunnable implements Runnable {
    public final Ref.IntRef secondsCounter;
    public final Ref.IntRef minutesCounter;
    public final Ref.IntRef hoursCounter;
    public final Main owner;

    public CountdownRunnable(Main owner, Ref.IntRef secondsCounter,
            Ref.IntRef minutesCounter, Ref.IntRef hoursCounter) {
        this.secondsCounter = secondsCounter;
        this.minutesCounter = minutesCounter;
        this.hoursCounter = hoursCounter;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Ref.IntRef sec = this.secondsCounter, min = this.minutesCounter, hours = this.hoursCounter;
        Main owner = this.owner;
        // These Kotlin Intrinsics checks throw NullPointerException for a null counter or owner
        // before any counter changes.
        Intrinsics.checkNotNullParameter(sec, "$sec");
        Intrinsics.checkNotNullParameter(min, "$min");
        Intrinsics.checkNotNullParameter(hours, "$hours");
        Intrinsics.checkNotNullParameter(owner, "this$0");

        int secValue = sec.element;
        // When seconds are spent and minutes are left, seconds restart at 59 and one minute is
        // taken, whatever the hours. For example, 0 h 2 min 0 s becomes 1 min 59 s and shows "1 :
        // 59".
        if (secValue <= 0 && min.element > 0) {
            sec.element = 59;
            min.element--;
        } else {
            int minValue = min.element;
            // Minutes and seconds used up with hours left: both restart at 59 and one hour is
            // taken. For example, 1 h 0 min 0 s shows "59 : 59".
            if (secValue <= 0 && minValue <= 0 && hours.element > 0) {
                sec.element = 59;
                min.element = 59;
                hours.element--;
            } else if (secValue <= 0 && minValue <= 0) {
                // All three counters are zero, so the countdown ends here; if timer_event or
                // re_event was never set, this throws instead.
                Timer timer = owner.timer_event;
                if (timer != null) {
                    timer.cancel();
                    View view = owner.re_event;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("re_event");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("timer_event");
                    throw null;
                }
            }
        }

        TextView textView;
        String text;
        // Units that are zero at the top are dropped and nothing is padded: 1 min 5 s shows "1 :
        // 5", and 0 min 7 s shows just "7".
        if (hours.element > 0) {
            textView = owner.txt_timer_event;
            if (textView != null) {
                text = hours.element + " : " + min.element + " : " + sec.element;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("txt_timer_event");
                throw null;
            }
        } else {
            int minValue = min.element;
            textView = owner.txt_timer_event;
            if (minValue > 0) {
                if (textView != null) {
                    text = min.element + " : " + sec.element;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txt_timer_event");
                    throw null;
                }
            } else if (textView != null) {
                text = String.valueOf(sec.element);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("txt_timer_event");
                throw null;
            }
        }
        textView.setText(text);
        // The decrement comes after the display, so the text shows the value before this tick.
        // After the final "0", seconds becomes -1, which the <= 0 tests above treat like zero.
        sec.element--;
    }
}
