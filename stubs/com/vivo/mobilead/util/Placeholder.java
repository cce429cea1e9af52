// Stand-in for the vivo ad SDK (not the real SDK): the plain view that stands for an ad's creative.
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Placeholder {

    public static TextView create(Context context, String word, int backgroundColor) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(backgroundColor);
        return view;
    }
}
