/*
 * Shows one multiplayer server as a row with its name, region, game type, a status line and a join
 * button. Its TextView and Button fields are filled by ServerItem_ after it inflates the layout,
 * so bind must only be called on an inflated instance. bind first resets the row, then lets the
 * server's status decide the status text. Joining is enabled only for an OK server that still has
 * a free slot.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.multi.ServerRepres;
import fr.zallatia.spacecorsaJJ.multi.restclient.RestServerInfo;

public class ServerItem extends LinearLayout
{
    /**
     * Package-private so that the subclass in the same package can assign them after inflation.
     */
    TextView serverName;
    TextView serverRegion;
    TextView gameType;
    TextView serverStatus;
    Button btnJoin;

    public ServerItem(Context context)
    {
        super(context);

    }

    public ServerItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void bind(final ServerRepres repres, final JoinServerClickListener listener)
    {
        serverRegion.setText(repres.getRegion().getLocalizedLabel());
        serverName.setText(repres.getName());
        // The row is cleared and disabled up front, so every status except OK leaves the game type
        // blank and joining off. Only the OK branch with a free slot turns the button back on.
        gameType.setText("");
        btnJoin.setEnabled(false);
        // The listener is attached whatever the status. Because a disabled button delivers no
        // clicks, onJoin is reached only when the OK branch has enabled it.
        btnJoin.setOnClickListener(new OnClickListener(){
                                       @Override
                                       public void onClick(View view)
                                       {
                                           listener.onJoin(repres);
                                       }
                                   }
        );
        switch (repres.status)
        {
            case TCP_TRYING:
                serverStatus.setText("Trying to reach server ...");
                break;
            case TCP_ERROR:
                serverStatus.setText("Server not responding");
                break;
            case UDP_TRYING:
                serverStatus.setText("Server up, UDP connection test ...");
                break;
            case UDP_ERROR:
                serverStatus.setText("Not able to UDP connect, check your udp config");
                break;
            case OK:
                RestServerInfo restServerInfo = repres.restServerInfo.getRestServerInfo();
                gameType.setText(repres.restServerInfo.getRestServerInfo().gameType.getLocalizedName());
                // The comparison is strict. With 7 of 8 players the line reads "Ping : 42 Players
                // 7 / 8" and the button is enabled. With 8 of 8 it reads "server full" and the
                // button stays disabled.
                if (restServerInfo.playerCount < restServerInfo.maxPlayer)
                {
                    serverStatus.setText(
                        "Ping : " + repres.restServerInfo.ping + " Players " + restServerInfo.playerCount + " / " + restServerInfo.maxPlayer
                    );
                    btnJoin.setEnabled(true);
                }
                else
                {
                    serverStatus.setText("server full");
                    btnJoin.setEnabled(false);
                }
                break;
        }

    }
}
