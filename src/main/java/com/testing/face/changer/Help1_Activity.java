package com.testing.face.changer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Help dialog that EditPhoto shows on its first two openings. A tap anywhere on it closes it.
 */
public class Help1_Activity extends Dialog implements View.OnClickListener {

    public Help1_Activity(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help1);
        findViewById(R.id.help1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
