/*
 * Displays a fixed block of HTML in a WebView built in code, and lets the user print it on API 19
 * (Android 4.4) and later. onCreate sets its content through setMainContent, creates the WebView,
 * loads the HTML string into it and adds it to a container from the layout. It then shows the
 * print button row on API 19+ and attaches a PrintClickListener, whose click calls printDocument;
 * printDocument passes the WebView's print adapter to the system PrintManager. The webView and
 * printButtonLayout fields are set only in onCreate, so printing and button visibility depend on
 * it having run first.
 */
package au.gov.priravex.onestopshop.disclaimer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;

/**
 * Both fields are assigned in onCreate and read later: webView by printDocument when the print
 * button is clicked, and printButtonLayout by showPrintButton.
 */
public class DisclaimerActivity extends BaseDrawerActivity {

    //WebView
    private WebView webView;

    //Layout
    private LinearLayout printButtonLayout;

    /**
     * Sends the current printable document to the system's print formatter.
     * This is only enabled on v19 or greater, otherwise the print button will not be visible.
     * The button visibility is handled in the 'showPrintButton' method.
     */
    final void printDocument(){
        // PrintManager and WebView.createPrintDocumentAdapter exist only from API 19, so this
        // check stops the calls from failing at runtime on older devices even if the method is
        // reached; below 19 a call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // getSystemService returns a plain Object, so the result is cast to PrintManager for
            // the PRINT_SERVICE key.
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            // The adapter lays out whatever content the WebView holds at the time of the call, so
            // the printed pages come from the HTML loaded in onCreate.
            PrintDocumentAdapter printableAdapter = webView.createPrintDocumentAdapter();
            // "Print" becomes the job name shown in the system print queue; the empty
            // PrintAttributes builder sets no media size, resolution or margins, leaving those
            // choices to the print dialog the system opens.
            printManager.print("Print", printableAdapter, new PrintAttributes.Builder().build());
        }
    }

    /**
     * Shows the print button on this activity via the layout if need be.
     */
    private void showPrintButton(){
        // Uses the same API 19 check as printDocument so the visible button and the working print
        // feature stay in step; below 19 the row keeps the visibility given to it by the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is the only place the row is made visible, and nothing in this class hides it
            // again.
            printButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back is handled only by NavUtils.navigateUpFromSameTask; the superclass handler is not called here.
     */
    @Override
    public void onBackPressed() {
        // navigateUpFromSameTask starts the parent activity declared for this one and finishes
        // this one, clearing activities above the parent in the task, so Back leads to the parent
        // rather than to whichever screen opened this one.
        NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * The steps below run in a fixed order: the layout is set before any view lookup, and
     * printButtonLayout is assigned before showPrintButton reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to be called; omitting it makes the framework
        // throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // The ids looked up below are expected to come from this layout, so it is set before any
        // findViewById call.
        setMainContent(R.layout.activity_disclaimer);

        // setTitleText is passed a literal string here rather than a string resource id.
        setTitleText("Disclaimer");

        //Set up UI and assets
        webView = new WebView(this);
        // The WebView is made in code rather than in XML, so this container is where it gets
        // attached with addView; the cast assumes the llweb view is a LinearLayout.
        LinearLayout webViewContainer = (LinearLayout) findViewById(R.id.llweb);
        // A local is enough for the button, since its only use is attaching the PrintClickListener
        // at the end of onCreate; that listener is attached on every API level, though below 19
        // the button's row is not made visible.
        Button printButton = (Button) findViewById(R.id.btn_print);
        // Kept as a field so showPrintButton can reach it; it has to be assigned before
        // showPrintButton runs, or that call would hit a null field on API 19+.
        printButtonLayout = (LinearLayout) findViewById(R.id.ll_print_button);

        //Load the disclaimer text as HTML
        webView.loadDataWithBaseURL(null, "<p>The MPA application (\"the app\") is created, developed and owned by the Realm of Avalon acting through the Harbour Desk unit of the Ministry of Public Affairs (\"Harbour Desk\").</p>\n\n<p>1. <b>Compatible devices</b></p>\n\n<p>&#9675; The app is designed for Android and iOS mobile devices. Support is provided for Android and iOS mobile devices featuring minimum operating systems of Android 4+ and iOS 6+ respectively. Support is not provided for earlier operating systems or other mobile or tablet devices.</p>\n\n<p>&#9679; <b>Your use of the app</b></p>\n\n<p>&#9675; Avalon Administration grants to you a non-exclusive, non-transferable licence to download, install and use the app on your compatible mobile device in accordance with these conditions of use and subject to you complying with them.</p>\n\n<p>&#9675; You acknowledge and understand that Avalon Administration may from time to time update these conditions of use and you agree that you are obliged to ensure that your use of the app complies with the conditions of use that are published and in force at the relevant time.</p>\n\n<p>&#9675; You acknowledge and agree: </p>\n\n<p>&#9632; to only use the app to obtain information about government services and service locations in Avalon (\"the intended purpose\");</p>\n\n<p>&#9632; not to attempt to reverse engineer, modify, copy, transfer, sell, disseminate, distribute, decompile, or disassemble any of the data, software, code, information or material made available or accessible; and</p>\n\n<p>&#9632; the app is provided free of charge and you will not use the app for commercial gain.</p>\n\n<p>&#9679; You acknowledge and agree, that use of any other website, service or materials you access through this app, will be subject to the disclaimers and terms and conditions set out in relation to that website, service or material. </p>\n\n<p>&#9679; <b>Data charges and access</b></p>\n\n<p>&#9679; The app requires a functional internet data connection, both for installation, updates and use.</p>\n\n<p>&#9679; Depending on your specific circumstances, your telecommunications provider may charge you a fee for downloading, installing, updating and/or using the app. You acknowledge and agree you are entirely responsible for any such costs.</p>\n\n<p>&#9679; Avalon Administration disclaims any and all responsibility for or associated with your arrangements with your telecommunications provider including network access and data allowances.</p>\n\n<p>&#9679; <b>Intellectual property</b></p>\n\n<p>&#9679; You do not own the app or any information that is provided to you through it.</p>\n\n<p>&#9679; The licence to download, install and use the app does not, and is not intended to, grant you any interest or right with respect to any intellectual property in the app, associated services or any other information or data.</p>\n\n<p>&#9679; Avalon Administration reserves all its rights in the intellectual property residing in the app and the data and information generated or produced by the app, including without limitation, copyright, trademarks and designs.</p>\n\n<p>&#9679; <b>No warranty</b></p>\n\n<p>&#9679; The app is provided 'as is' and Avalon Administration does not expressly or impliedly warrant that the app is fit for any particular purpose, including the intended purpose.</p>\n\n<p>&#9679; Additionally, Avalon Administration does not warrant:  </p>\n\n<p>&#9632; the accuracy, reliability, adequacy or completeness of the app or the data and information it contains or provides;</p>\n\n<p>&#9632; the app will be error- free or available for use at any particular time without interruption;</p>\n\n<p>&#9632; the app will meet your requirements or apply to your circumstances; or or</p>\n\n<p>&#9632; that any website including any third-party application store is free from any viruses or malicious software or code which may be transmitted to a mobile device in connection with the download, installation or use of the app.</p>\n\n<p>&#9679; <b>Limitation of liability and indemnity</b></p>\n\n<p>&#9679; To the maximum extent permitted by law, Avalon Administration disclaims and excludes all liability for any claim, liability, loss (including loss of profit, revenue, goodwill or business opportunities, damage to reputation and any indirect or consequential loss), damage or expense of any kind, however caused (including by negligence), arising out of or in connection with the app including its installation and use.</p>\n\n<p>&#9679; You hereby release discharge, indemnify and hold harmless Avalon Administration and each of its officers and employees from and against any claim which may be brought against or made upon or incurred by any of them in connection with your: </p>\n\n<p>&#9632; use of the app (whether or not that use is for the intended purpose);</p>\n\n<p>&#9632; breach of these conditions of use;</p>\n\n<p>&#9632; breach of any law; or</p>\n\n<p>&#9632; infringement of the intellectual property rights or moral rights of any third party.</p>\n\n<p>&#9679; <b>Updates and availability</b></p>\n\n<p>&#9679; From time to time, Avalon Administration may issue updates to the app and the continued functionality of the app may depend on you downloading the relevant update.</p>\n\n<p>&#9679; <b>Support and communications</b></p>\n\n<p>&#9679; If you have any questions or comments concerning the app, please contact us and we will endeavour to respond to you as soon as possible https://www.avalon.example/contact-us/</p>\n\n<p>&#9679; Harbour DeskAvalon Administration may, at its sole discretion, cease your access to the app or discontinue support for the app, or a particular version of it, at any time and without notice.</p>\n\n<p>&#9679; <b>Severability</b></p>\n\n<p>&#9679; If any part of these conditions of use are determined to be invalid, unlawful or unenforceable for any reason then that part, to the extent of the invalidity, unlawfulness or unenforceability, will be severed from the rest of the conditions of use and the remaining terms and conditions will continue to be valid and enforceable to the fullest extent permitted by law.</p>\n\n<p>&#9679; <b>Governing law</b></p>\n\n<p>&#9679; These conditions of use are governed by and construed in accordance with the laws of Avalon and the in the event a dispute arises from these conditions of use you submit to the non-exclusive jurisdiction of the courts of Avalon.</p>\n\n<p>&#9679; <b>Privacy</b></p>\n\n<p>&#9679; Avalon Administration complies with the Information Privacy Act 2009 when collecting, storing and managing personal information. Avalon Administration may collect, manage and use personal information you provide through your installation and use of the app.  It will only use your personal information for the purpose of the improvement and development of the app and similar future products/apps, and (if you opt in), notify you of future services.  Itwill store personal information securely and not disclose personal information outside the Avalon Administration, unless authorised or required to do so by law.</p>\n\n<p>&#9679; No attempt will be made to identify users or users' activities, unless Avalon Administration is required by law to do so.</p>\n\n<p>&#9679; By downloading and using the app, you acknowledge and agree that your personal information may be collected, stored, managed, used or disclosed by Avalon Administration as detailed above.</p>\n\n",
                "text/html", "utf-8", null);

        //Add and show the WebView contain into the existing layout
        webViewContainer.addView(webView);

        //Update the button layout visibility accordingly
        showPrintButton();

        //Then set the listener for the print button to call the 'printDocument' method when clicked.
        printButton.setOnClickListener(new PrintClickListener(this));
    }
}
