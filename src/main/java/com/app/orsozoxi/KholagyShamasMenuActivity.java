/*
 * Shows the deacon's menu: a header and three buttons, each of which starts MainActivity_kholagy
 * with a different "type" string. onCreate calls opens once for each button, and the listener
 * captures its type, so each tap passes the same extra.
 */
package com.app.orsozoxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The deacon's menu: the three liturgies, each opening MainActivity_kholagy with its "type".
 */
public class KholagyShamasMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kholagy_shamas);

        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.shamas_menu);

        // Each button id must exist in activity_kholagy_shamas, or findViewById returns null and
        // setting the listener throws.
        opens(R.id.btn_basely, "basely");
        opens(R.id.btn_hamal, "hamal");
        opens(R.id.btn_gergory, "gergory");
    }

    /** The button opens MainActivity_kholagy with this type. */
    private void opens(int buttonId, final String type) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags are set, so each tap pushes another screen onto the back stack.
                Intent i = new Intent(KholagyShamasMenuActivity.this, MainActivity_kholagy.class);
                i.putExtra("type", type);
                startActivity(i);
            }
        });
    }
}
