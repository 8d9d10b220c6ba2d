/*
 * Shows one statistic as a row with its label and its value, formatted with the default locale's
 * number grouping. The text views are public and are filled by StatLine_ after inflation, so bind
 * needs an inflated instance.
 */
package fr.zallatia.spacecorsaJJ.activity.viewgroup;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zallatia.spacecorsaJJ.game.achievements.StatItem;

import java.text.NumberFormat;
import java.util.Locale;

public class StatLine extends LinearLayout
{

    public TextView txtStatName;
    public TextView txtStatValue;

    public StatLine(Context context)
    {
        super(context);
    }

    public void bind(StatItem item)
    {
        txtStatName.setText(item.getLoalisedLabel());
        // For example, a value of 1234567 shows as "1,234,567" in an English locale.
        txtStatValue.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(item.value()));
    }
}
