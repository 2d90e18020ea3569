/*
 * Shows one service's web page in a WebView, with buttons to add or remove it as a favourite and
 * to print the page. The service arrives as a Parcelable extra, and each method reads it again
 * from the intent instead of keeping it in a field. onCreate wires the buttons and sets their
 * state, then enables JavaScript and loads the tracked URL behind a loading dialog. It also sets
 * the category title from SERVICE_CAT and logs a siteClick event. updateFavouriteButton sets the
 * favourite button's label from the database state, and toggleFavourite flips it.
 */
package au.gov.priravex.onestopshop.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.common.LoadingDialog;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

public class ServicesWebActivity extends BaseDrawerActivity {
    WebView webView;
    Button addFavouriteButton;
    Button printButton;

    /**
     * Decides from the database, not from the button text, so the current saved state wins. The
     * new label names the opposite action. Only adding logs an addFavourite analytics event.
     */
    void toggleFavourite() {
        AppDatabaseHelper database = new AppDatabaseHelper(this);

        QldService service = getIntent().getParcelableExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ");

        if (database.isFavourite(service)) {
            database.removeFavourite(service);
            addFavouriteButton.setText("Add to favourites");
        } else {
            database.addFavourite(service);
            addFavouriteButton.setText("Remove from favourites");

            // fire google event
            TagManager.getInstance(this).getDataLayer()
                    .push("addFavourite", DataLayer.mapOf("url", service.getUrl()));
        }
    }

    /**
     * Runs once in onCreate, so a service that is already saved starts with "Remove from
     * favourites".
     */
    void updateFavouriteButton() {
        AppDatabaseHelper database = new AppDatabaseHelper(this);

        QldService service = getIntent().getParcelableExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ");

        if (database.isFavourite(service)) {
            addFavouriteButton.setText("Remove from favourites");
        } else {
            addFavouriteButton.setText("Add to favourites");
        }
    }

    /**
     * Without a service extra, nothing loads and no dialog shows. The dialog is handed to
     * ServicesWebViewClient along with the activity, and the load starts before the dialog is
     * shown.
     */
    void loadPage() {
        QldService service = getIntent().getParcelableExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ");

        if (service != null) {
            LoadingDialog loading = new LoadingDialog(this);

            // The client is set before loadUrl so it receives this load's callbacks from the
            // start.
            webView.setWebViewClient(new ServicesWebViewClient(this, loading));
            webView.loadUrl(service.getTrackedUrl());

            loading.show();
        }
    }

    void updatePrintButton() {
        // Printing a WebView uses createPrintDocumentAdapter, which arrived with API 19 (KitKat).
        // On earlier versions the button keeps the visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            printButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(ServicesWebActivity.this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContent(R.layout.activity_services_web);

        webView = (WebView) findViewById(R.id.services_webview);
        addFavouriteButton = (Button) findViewById(R.id.services_web_add_fave_btn);
        printButton = (Button) findViewById(R.id.services_web_print_btn);

        addFavouriteButton.setOnClickListener(new ToggleFavouriteClickListener(ServicesWebActivity.this));
        printButton.setOnClickListener(new PrintClickListener(ServicesWebActivity.this));

        updatePrintButton();
        updateFavouriteButton();

        WebSettings webViewSettings = webView.getSettings();
        // JavaScript is turned on before loadPage, so the first load already runs with it.
        webViewSettings.setJavaScriptEnabled(true);
        loadPage();

        // Set by the list screens to a category id, or to -1, which gives the title "All".
        int categoryId = getIntent().getIntExtra("SERVICE_CAT", -1);

        String title = QldService.categoryName(categoryId);

        setTitleText(title);

        // Read again from the intent. The event logs the plain url, without the tracking
        // parameters loadPage adds.
        QldService service = getIntent().getParcelableExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ");

        // fire google event
        TagManager.getInstance(this).getDataLayer()
                .push("siteClick", DataLayer.mapOf("siteLink", service.getUrl()));

        setActionBarClickListener(new ServicesWebScrollTopListener(ServicesWebActivity.this));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    void printPage() {
        // TargetApi only silences lint. This runtime check is what keeps the KitKat-only print
        // calls off earlier devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);

            PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter();
            // The job is named "Print". An empty attribute set leaves page size and similar
            // choices to the system print dialog.
            PrintJob job = printManager.print("Print", adapter, new PrintAttributes.Builder().build());
        }
    }
}
