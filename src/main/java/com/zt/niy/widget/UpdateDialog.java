/*
 * Non-cancelable update prompt with a transparent frame, filled in through chained setters.
 * setVersion and setInfo each return the dialog so their calls can be chained, and hideCancel
 * hides the close icon. Clicks on the commit button and the close icon are routed to onClick.
 */
package com.zt.niy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.niy.R;
import com.zt.niy.adapter.DialogUpdateAdapter;
import com.zt.niy.utils.HtmlTagHandler;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView versionView;
    private TextView commitButton;
    private ImageView cancelView;
    private TextView infoView;
    private DialogUpdateAdapter adapter;
    private List<String> versionList = new ArrayList<>();

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(false);
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_update);
        findViewById(android.R.id.content).setBackground(new ColorDrawable(Color.TRANSPARENT));
        versionView = findViewById(R.id.dialog_update_version);
        commitButton = findViewById(R.id.versionchecklib_version_dialog_commit);
        cancelView = findViewById(R.id.versionchecklib_version_dialog_cancel);
        infoView = findViewById(R.id.update_info_explain);
        adapter = new DialogUpdateAdapter(versionList);
        cancelView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }


    public UpdateDialog setVersion(String version) {
        // Prefixes a V, so "2.1.0" is shown as "V2.1.0".
        versionView.setText("V" + version);
        return this;
    }


    /**
     * 更新提示
     */
    public UpdateDialog setInfo(String info) {
        // A null info keeps whatever text was already shown and still returns this, so chaining
        // continues.
        if (info == null)
            return this;
        // Every "font" substring becomes "bluefont", so a font tag reaches the HTML parser as an
        // unknown bluefont tag, which is handed to HtmlTagHandler.
        String newStr = info.replaceAll("font", "bluefont");
        infoView.setText(Html.fromHtml(newStr, null, new HtmlTagHandler()));
        return this;
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void hideCancel() {
        // The icon is hidden, not disabled; since the dialog is non-cancelable, this leaves the
        // commit button as the only control.
        cancelView.setVisibility(View.GONE);
    }
}
