/*
 * Shows the kholagy menu screen: a side drawer, three buttons that open MainActivity_kholagy with
 * a "type" extra, a button for KholagyShamasMenuActivity, and a sign-language button that opens a
 * PDF. If the PDF already exists in the app's internal path it is opened at once. Otherwise
 * manageData asks for confirmation, checks the connection, shows a non-cancelable progress dialog
 * and calls downloadHTMLFileAsync. That method writes the file on the io scheduler and then opens
 * PdfViewerActivity on the main thread. signFilePath and mProgressDialog are shared across these
 * steps, so the path must be set and the dialog created before the download finishes.
 */
package com.app.orsozoxi;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Others.CommonUtilities;
import com.app.orsozoxi.Others.ConnectionDetector;
import com.navdrawer.SimpleSideDrawer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class MainActivity_kholagy_menu extends BaseActivity {
    /**
     * Full path of the PDF, set by signLanguageReader and read later by the download callable and
     * its subscriber.
     */
    String signFilePath;
    /**
     * The file the download writes to, reassigned on every attempt.
     */
    File fileWithinMyDirHTML;
    /**
     * Created in manageData just before the download starts and dismissed only by the download
     * subscriber.
     */
    private ProgressDialog mProgressDialog;
    private ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_kholagy_index);

        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.t_kholagy);

        final Button btn_slide = findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btn_slide.setVisibility(View.VISIBLE);
        // The drawer uses the shared menu from Slider.prepareListData, whose static header and
        // child lists feed the expandable list below.
        Slider.prepareListData(this);
        ExpandableListView listView = findViewById(R.id.lvExp);
        listView.setAdapter(new ExpandableListAdapter(this, this,
                Slider.listDataHeader, Slider.listDataChild));

        btn_slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                slide_me.toggleLeftDrawer();
            }
        });
        // Runs on every onCreate, so the alert can appear each time the activity is created.
        ShowAfter5Message();


        findViewById(R.id.btn_basely).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three buttons open the same activity and differ only in the "type" extra it
                // receives: "basely", "hamal" or "gergory".
                Intent i = new Intent(MainActivity_kholagy_menu.this, MainActivity_kholagy.class);
                i.putExtra("type", "basely");
                startActivity(i);
            }
        });

        findViewById(R.id.btn_hamal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity_kholagy_menu.this, MainActivity_kholagy.class);
                i.putExtra("type", "hamal");
                startActivity(i);
            }
        });

        findViewById(R.id.btn_gergory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity_kholagy_menu.this, MainActivity_kholagy.class);
                i.putExtra("type", "gergory");
                startActivity(i);
            }
        });

        findViewById(R.id.btn_sign_langauge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signLanguageReader();
            }
        });

        findViewById(R.id.btn_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity_kholagy_menu.this, KholagyShamasMenuActivity.class);
                startActivity(i);
            }
        });


    }

    /**
     * Shows an alert with only an OK button when the local hour is 17 or later and
     * catalogue.eidName is none of the listed values. The sabt_farah check uses contains, so any
     * name that includes that text also suppresses the alert. Example: at 18:30 with eidName
     * "kyama" no alert appears, and at 16:59 none appears whatever the name.
     */
    private void ShowAfter5Message() {
        katamarsReaders catalogue = new katamarsReaders(this, false);
        // HOUR_OF_DAY runs from 0 to 23 in the device's time zone, so 17 means 5 p.m. or later.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 17 && !catalogue.eidName.equals("kyama") && !catalogue.eidName.equals("gomaa_azema")
                && !catalogue.eidName.contains("sabt_farah") && !catalogue.eidName.equals("barmoon_gotas_lastday")
                && !catalogue.eidName.equals("barmoon_gotas_lastday_sun") && !catalogue.eidName.equals("eid_gotas")
                && !catalogue.eidName.equals("barmoon_melad_lastday") && !catalogue.eidName.equals("eid_melad")) {

            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.logo)
                    .setTitle(getString(R.string.alert))
                    .setMessage(getString(R.string.alert_5_kholagy))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        // The button only closes the dialog.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).show();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Opens the stored PDF if it exists, otherwise starts the confirm-and-download path. The path
     * is recomputed on every tap, so signFilePath is set before manageData runs from here.
     */
    private void signLanguageReader() {
        signFilePath = CommonUtilities.getInternalPath(this) + "kholagy.pdf";
        File file = new File(signFilePath);
        if (file.exists()) {
            Intent i = new Intent(this, PdfViewerActivity.class);
            i.putExtra("filepath", signFilePath);
            startActivity(i);

        } else {
            manageData();
        }
    }

    /**
     * Reaches manageData whenever storage access is treated as available: directly on Android R
     * and later, when WRITE_EXTERNAL_STORAGE is already granted on M through Q, and on releases
     * below M. Otherwise it asks for write and read together with request code 1 and returns
     * false, and onRequestPermissionsResult continues from there.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manageData();
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.v("Orso", "Permission is granted");
                    manageData();
                    return true;
                } else {

                    Log.v("Orso", "Permission is revoked");
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return false;
                }
            } else { //permission is automatically granted on sdk<23 upon installation
                Log.v("Orso", "Permission is granted");
                manageData();
                return true;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Log.v("Orso", "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            manageData();

        }
    }

    /**
     * Builds a new ConnectionDetector on each call and returns its answer.
     */
    public boolean checkinternet() {
        cd = new ConnectionDetector(getApplicationContext());

        // Check if Internet present
        if (cd.isConnectingToInternet()) {
            // Internet Connection is present
            return true;

        } else {
            return false;

        }

    }

    /**
     * Asks before downloading. On OK with a connection, it creates mProgressDialog before calling
     * downloadHTMLFileAsync, because the subscriber dismisses that dialog. Without a connection
     * only a toast appears and nothing is downloaded. Cancel just closes the dialog.
     */
    private void manageData() {
        Log.d("tag", "id=");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.t_kholagy));
        builder.setMessage(getString(R.string.download_sign_question));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (checkinternet()) {
                    mProgressDialog = new ProgressDialog(MainActivity_kholagy_menu.this);
                    mProgressDialog.setMessage(getString(R.string.download_tafser));
                    // Non-cancelable, so the user cannot close the dialog while the download runs;
                    // only the subscriber dismisses it.
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    downloadHTMLFileAsync();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
                }

            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private void downloadHTMLFileAsync() {
        // Runs on the io scheduler. Every exception is caught, the partial file is deleted and the
        // callable returns false, so the subscriber opens the viewer only after a whole download.
        Observable.fromCallable(() -> {
            try {
                Log.d("test", "download");
                URL url = new URL("https://www.app-site.example/app_update/dd/kholagy.pdf");
                URLConnection ucon = url.openConnection();
                ucon.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                ucon.setRequestProperty("Expect", "100-continue");
                ucon.setDoOutput(false);
                ucon.connect();

                // Reads signFilePath, which was set earlier on the main thread. Any existing file
                // is deleted and the File recreated before writing, so the stream starts from an
                // empty file.
                fileWithinMyDirHTML = new File(signFilePath);
                if (fileWithinMyDirHTML.exists()) {
                    fileWithinMyDirHTML.delete();
                    fileWithinMyDirHTML = new File(signFilePath);
                }
                try (FileOutputStream fileOutput = new FileOutputStream(fileWithinMyDirHTML);
                     InputStream inputStream = ucon.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    int bufferLength = 0;
                    // read returns -1 at the end of the stream, which ends the loop, and each pass
                    // copies only the bytes actually read. For example, reads of 1,024, 1,024 and
                    // 452 bytes write 2,500 bytes.
                    while ((bufferLength = inputStream.read(buffer)) > 0) {
                        fileOutput.write(buffer, 0, bufferLength);
                    }
                }
                return true;
            } catch (final Exception e) {
                e.printStackTrace();
                // A partial file would be opened as the stored copy from then on.
                new File(signFilePath).delete();
            }
            return false;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            // Runs on the main thread and dismisses the dialog for both outcomes before the result
            // is checked.
            mProgressDialog.dismiss();
            if (!result) {
                Toast.makeText(getApplicationContext(), R.string.download_failed, Toast.LENGTH_LONG).show();
                return;
            }
            Intent i = new Intent(this, PdfViewerActivity.class);
            i.putExtra("filepath", signFilePath);
            startActivity(i);
        });
    }

}
