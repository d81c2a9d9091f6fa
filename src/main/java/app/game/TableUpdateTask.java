package app.game;

import androidx.appcompat.widget.f0_2;

import com.privemex.humphum.model.CustomTable;

import java.util.TimerTask;

public final class TableUpdateTask extends TimerTask{
    public final CustomTable table;
    @Override
    public void run()
    {
        table
                .activity
                .runOnUiThread(new f0_2(3, this));
    }
    public TableUpdateTask(CustomTable table)
    {
        super();
        this.table=table;
    }

}
