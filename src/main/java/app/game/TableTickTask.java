package app.game;

import com.privemex.humphum.model.CustomTable;

import java.util.TimerTask;

public final class TableTickTask extends TimerTask{
    public final CustomTable table;

    @Override
    public void run()
    {
        table
                .activity
                .runOnUiThread(new androidx.core.widget.b_2(1, this));
    }
    public TableTickTask(CustomTable table)
    {
        super();
        this.table=table;
    }

}
