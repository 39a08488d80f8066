/*
 * A feedback screen with a back button and a submit button. Submit checks only that the text field
 * is not empty: empty input shows a prompt, and any other input shows a success toast and closes
 * the screen.
 */
package com.telsanix.sanzijing.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telsanix.sanzijing.R;
import com.telsanix.sanzijing.manager.BaseApplication;
import com.telsanix.sanzijing.utils.StatusBarUtils;

public class FeedBackActivity extends Activity implements View.OnClickListener {

    private TextView back;
    private TextView submit;
    private EditText edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        StatusBarUtils.setStatusBar(true, FeedBackActivity.this);
        initView();
    }

    private void initView() {
        back = findViewById(R.id.activity_feed_back_back);
        submit = findViewById(R.id.activity_feed_back_submit);
        edit = findViewById(R.id.activity_feed_back_edit);

        back.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_feed_back_back:
                finish();
                break;
            case R.id.activity_feed_back_submit:
                // isEmpty checks only the length, so text made only of spaces counts as filled in.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    Toast.makeText(this, "意见不能为空,请填写后提交", Toast.LENGTH_LONG).show();
                } else {
                    // The toast uses the application context, which stays valid after finish on
                    // the next line closes this activity.
                    Toast.makeText(BaseApplication.getContext(), "提交成功", Toast.LENGTH_LONG).show();
                    this.finish();
                }
                break;
        }
    }
}
