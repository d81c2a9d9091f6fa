package app.game;

import android.view.View;
import android.widget.TextView;

import com.privemex.humphum.model.CustomAccept;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask{
    public final CustomAccept screen;
    @Override
    public void run()
    {
        screen
                .activity
                .runOnUiThread(new Runnable(){
                    public void run() {
                        // Each tick decrements L and carries from K when L runs out. With K=2 and
                        // L=0, the tick sets L to 59 and K to 1, shows "1 : 59" and leaves L at
                        // 58. Seconds aren't zero-padded, so 5 shows as "1 : 5".
                        boolean borrowMinute=screen.unusedCounterL<=0 & screen.unusedCounterK>0;
                        if(borrowMinute)
                        {
                            screen.unusedCounterL=59;
                            screen.unusedCounterK--;
                        }
                        else if(screen.unusedCounterL<=0 & screen.unusedCounterK==0){
                            screen.layout.setVisibility(View.GONE);
                            screen.timer.cancel();
                        }
                        TextView timeText=screen.timeText;
                        timeText.setText(screen.unusedCounterK>0? "" + screen.unusedCounterK + " : " + screen.unusedCounterL :screen.unusedCounterL+"");
                        screen.unusedCounterL--;
                    }
                });
    }
    public CountdownTask(CustomAccept screen)
    {
        super();
        this.screen=screen;
    }

}
