/*
 * Shows the text of the assets file yinsi.txt in a TextView, and closes the screen when the
 * confirm button is tapped. onCreate inflates the layout and fills the text through setYs before
 * it attaches the click listener.
 */
package com.telsanix.sanzijing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.utils.AssetsUtils;
import com.telsanix.sanzijing.utils.StatusBarUtils;

public class YinSiActivity extends Activity implements View.OnClickListener
{
    private TextView content;
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yin_si);
        StatusBarUtils.setStatusBar(true,this);
        content = findViewById(R.id.activity_yin_si_content);
        confirm = findViewById(R.id.activity_yin_si_confirm);
        setYs();
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.activity_yin_si_confirm:
                finish();
                break;
        }
    }


    public void setYs()
    {
        String ysDeatils = AssetsUtils.getString("yinsi.txt", this);
        // If the asset text is null or empty, the TextView keeps whatever text the layout gave it.
        if (!TextUtils.isEmpty(ysDeatils))
        {
            content.setText(ysDeatils);
        }
    }
}
