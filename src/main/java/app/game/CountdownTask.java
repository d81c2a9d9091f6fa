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
                        // Each tick decrements seconds and carries from minutes when seconds runs out. With minutes=2 and
                        // seconds=0, the tick sets seconds to 59 and minutes to 1, shows "1 : 59" and leaves seconds at
                        // 58. Seconds aren't zero-padded, so 5 shows as "1 : 5".
                        boolean borrowMinute=screen.seconds<=0 & screen.minutes>0;
                        if(borrowMinute)
                        {
                            screen.seconds=59;
                            screen.minutes--;
                        }
                        else if(screen.seconds<=0 & screen.minutes==0){
                            screen.layout.setVisibility(View.GONE);
                            screen.timer.cancel();
                        }
                        TextView timeText=screen.timeText;
                        timeText.setText(screen.minutes>0? "" + screen.minutes + " : " + screen.seconds :screen.seconds+"");
                        screen.seconds--;
                    }
                });
    }
    public CountdownTask(CustomAccept screen)
    {
        super();
        this.screen=screen;
    }

}
