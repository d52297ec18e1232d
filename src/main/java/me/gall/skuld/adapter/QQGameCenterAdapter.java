/*
 * Bridges the skuld adapter calls to WebNetInterface and adds a small activity that asks the user
 * to confirm an SMS payment. updateBilling handles type 1 billings: it fetches a fee text, saves
 * the billing and its callback, and starts SMSPaymentActivity with the text and id. The activity's
 * confirm button sends the SMS billing request, and e reports a result code to the saved callback.
 * Scores, achievements and panels go straight to WebNetInterface.
 */
package me.gall.skuld.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetEvent;
import com.tencent.webnet.WebNetInterface;

import java.io.FileNotFoundException;
import java.util.Map;

import me.gall.skuld.SNSPlatformManager;

import org.opensocial.models.skuld.Achievement;
import org.opensocial.models.skuld.Billing;
import org.opensocial.models.skuld.Score;

public class QQGameCenterAdapter extends BaseSNSPlatformAdapter implements
        WebNetEvent {
    /**
     * It is static so the static nested SMSPaymentActivity can reach it. It holds the callback of
     * the latest SMS billing and is overwritten by each new one.
     */
    private static AsyncResultCallback<Billing> pendingCallback;
    /**
     * This is the billing that e passes to onSuccess. It is null until the first SMS billing.
     */
    private Billing pendingBilling;
    /**
     * Stays false if init never ran, and in that case onDestroy skips Destroy.
     */
    private boolean webStarted;

    /**
     * Error type string.
     * 
     * @param error the error
     * 
     * @return the string
     */
    private String describeError(int error) {
        String result = "";
        // Maps a result code to its name, logs it as a warning and returns it. Codes not listed
        // give Unknown error; for example, -101 yields NET_NOT_AVAILABLE.
        switch (error) {
        case -107:
            result = "Error_Type_Sys";
            break;
        case -106:
            result = "Error_Type_Rec";
            break;
        case -105:
            result = "Error_Type_Send";
            break;
        case -104:
            result = "Error_Type_Connect";
            break;
        case -103:
            result = "FUNCTION_NA";
            break;
        case -102:
            result = "NOT_LOGIN";
            break;
        case -101:
            result = "NET_NOT_AVAILABLE";
            break;
        case 1031:
            result = "BillingPoint_Event_Error";
            break;
        case 1041:
            result = "SendSMS_Event_Error";
            break;
        case 1042:
            result = "SendSMS_Event_Generic_Failure";
            break;
        case 1043:
            result = "SendSMS_Event_Radio_Off";
            break;
        case 1044:
            result = "SendSMS_Event_NULL_PDU";
            break;
        case 1045:
            result = "SendSMS_Event_INIT_ERROR";
            break;
        default:
            result = "Unknown error";
            break;
        }
        Log.w(getName(), result);
        return result;
    }


    @Override
    public void updateAchievement(Achievement achievement,
            AsyncResultCallback<Achievement> callback) {
        // The achievement id must parse as an int, or parseInt throws NumberFormatException.
        WebNetInterface.UpdateAchievement(Integer.parseInt(achievement.getId()));
    }

    @Override
    public void updateBilling(Billing billing, AsyncResultCallback<Billing> callback) {
        Log.d(getName(), "=========Start Billing========");
        // Type 1 is an SMS billing.
        if(billing.type==1){
            Log.d(getName(), "=========It is a SMS Billing========");
            Log.d(getName(), "Get the sms desp.");
            // The callback and billing are saved before the pre-billing call so that e and the
            // cancel button can report the result later.
            pendingCallback = callback;
            pendingBilling = billing;
            PreSMSReturn psmsr = WebNetInterface.PreSMSBillingPoint(Integer.parseInt(billing.getId()));
            // On success, the fee text goes to SMSPaymentActivity as TEXT and the id as BILLINGID.
            // On failure, the callback fails at once and no activity is started.
            if(psmsr.m_bSuccess){
                Log.d(getName(), "Pre SMS Billing:" + psmsr.m_contents);

                // Process the sms payment.
                Intent intent = new Intent();
                intent.setClass(SNSPlatformManager.getActivity(), SMSPaymentActivity.class);
                intent.putExtra("TEXT", psmsr.m_contents);
                intent.putExtra("BILLINGID", billing.getId());
                SNSPlatformManager.getActivity().startActivity(intent);
            }else{
                Log.w(getName(), "Fail Pre SMS Billing." + psmsr.m_contents);
                callback.onFailure("Could not get fee description.");
            }
        }else{
            // Other billing types are only logged, and their callback is never called.
            Log.d(getName(), "Not support update normal billing.");
            Log.d(getName(), "Normal Billing:" + billing.getId());
        }

        
    }

    @Override
    public void updateScore(Score score, AsyncResultCallback<Score> callback) {
        // The score id must also parse as an int. score.score is sent as the value.
        WebNetInterface.UpdateScore(Integer.parseInt(score.getId()), score.score);
    }

    @Override
    public void showPanel(final int panelType) {
        // The call is posted to the UI thread so callers on other threads can open a panel. Panel
        // 0 uses the one-argument StartWeb, and any other value is passed through as the panel
        // argument.
        SNSPlatformManager.getActivity().runOnUiThread(new Runnable(){

            @Override
            public void run() {
                if(panelType==0){
                    WebNetInterface.StartWeb(SNSPlatformManager.getActivity());
                }else{
                    WebNetInterface.StartWeb(SNSPlatformManager.getActivity(), panelType);
                }
            }
        });
        
    }
    @Override
    public void onPanelClosed(int panelType) {
    }
    @Override
    public void init(Map<String, String> config) {
        super.init(config);
        // This adapter is passed as the WebNetEvent listener.
        WebNetInterface.Init(SNSPlatformManager.getActivity(), this);
        // Init starts WebNet, so onDestroy must shut it down again.
        webStarted = true;
    }

    public boolean e(int retCmd, String mark) {
        Log.d(getName(), "Result mark:" + mark);
        // 1040 reports a successful SMS billing.
        if(retCmd==1040 && pendingBilling!=null){
            pendingCallback.onSuccess(pendingBilling);
        }else{
            describeError(retCmd);
            pendingCallback.onFailure(describeError(retCmd));
        }
        return false;
    }

    /**
     * Ignores its arguments and always returns false.
     */
    public boolean f(int eventId, String mark) {
        return false;
    }

    @Override
    public Bitmap getLogo() {
        return null;
    }

    @Override
    public Bitmap getBanner() {
        return null;
    }

    @Override
    public String getChallengeId() {
        return null;
    }

    @Override
    public String getChallengeCrossId() {
        return null;
    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public String getName() {
        // Uses the fully qualified class name as the log tag, where the other adapter uses the
        // simple name.
        return this.getClass().getName();
    }

    @Override
    public void onDestroy() {
        if(webStarted)
            WebNetInterface.Destroy();
    }

    @Override
    public void onPause() {
        
    }

    @Override
    public void onResume() {
        // Points WebNet at the manager's current activity each time the host resumes.
        WebNetInterface.SetCurActivity(SNSPlatformManager.getActivity());
    }
    
    
    

    /**
     * Sms payment activity.
     */
    public static class SMSPaymentActivity extends Activity implements
    Handler.Callback {
        /**
         * These are the message codes that handleMessage uses to show or hide the progress dialog.
         */
        private static final int SHOW_PROCESSING_DIALOG = 1;
        private static final int HIDE_PROCESSING_DIALOG = 2;
        /**
         * The tag.
         */
        private static final String LOG = "SMSPaymentActivity";
        private Handler handler;
        private ProgressDialog processingDialog;
        private ViewGroup rootView;
        private String billingId;
        /**
         * Dialog changes go through the handler so they run on the thread that created it in
         * onCreate.
         */
        private void showProcessingDialog(){
            handler.sendEmptyMessage(SHOW_PROCESSING_DIALOG);
        }
        private void hideProcessingDialog(){
            handler.sendEmptyMessage(HIDE_PROCESSING_DIALOG);
        }
        /**
         * Sends a hide message and finishes the activity. onDestroy later dismisses the dialog.
         */
        private void dismissAndFinish(){
            hideProcessingDialog();
            finish();
        }

        /**
         * Find view by name.
         * 
         * @param context the context
         * @param root the root
         * @param name the name
         * @return the view
         */
        public static final View findViewByName(final Context context,
                final View root, final String name) {
            // Throws NullPointerException naming the view when its id is missing from the
            // resources.
            return root.findViewById(getViewIdentifier(context, name));
        }


        /**
         * Gets the identifier.
         * 
         * @param context the context
         * @param res the res
         * @param type the type
         * @return the identifier
         */
        public static final int getIdentifier(final Context context,
                final String res, final String type) throws FileNotFoundException{
            // Resources.getIdentifier returns 0 when no resource with that name and type exists in
            // the app package, and that case becomes FileNotFoundException. For example,
            // skuld_layout_main with type layout must exist under res/layout.
            int ret = context.getResources().getIdentifier(res, type,
                    context.getPackageName());

            if (ret == 0)
                throw new FileNotFoundException(res + " is not found in res/" + type + "/.");

            return ret;
        }


        /**
         * Gets the layout identifier.
         * 
         * @param context the context
         * @param name the name
         * @return the layout identifier
         */
        public static final int getLayoutIdentifier(final Context context,
                final String name) throws FileNotFoundException {
            return getIdentifier(context, name, "layout");
        }

        /**
         * Gets the view identifier.
         * 
         * @param context the context
         * @param name the name
         * @return the view identifier
         */
        public static final int getViewIdentifier(final Context context,
                final String name) {
            try {
                return getIdentifier(context, name, "id");
            } catch (FileNotFoundException e) {
                // Turns the checked exception into an unchecked one, so view lookups need no try
                // block.
                throw new NullPointerException(name + " is not found.");
            }
        }

        /**
         * Inflate view.
         * 
         * @param context the context
         * @param name the name
         * @return the view
         */
        public static final View inflateView(final Context context,
                final String name) throws FileNotFoundException {
            LayoutInflater layoutInflater = (LayoutInflater) 
            context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The view is inflated with no parent, so its root gets no layout params from a
            // container.
            View view = layoutInflater.inflate(getLayoutIdentifier(context, name),
                    null);

            return view;
        }


        @Override  
        public boolean handleMessage(Message msg) {  
            switch(msg.what){
            case SHOW_PROCESSING_DIALOG:
                // The dialog is created and shown only while the window is active. Otherwise the
                // show request is dropped.
                if(getWindow().isActive()){
                    if(processingDialog==null){
                        processingDialog = new ProgressDialog(this);
                        processingDialog.setMessage("请稍候");
                        processingDialog.setCancelable(false);
                    }
                    if(!processingDialog.isShowing()){
                        processingDialog.show();
                    }   
                }
                break;
            case HIDE_PROCESSING_DIALOG:
                if(processingDialog!=null){
                    if(processingDialog.isShowing()){
                        // hide keeps the dialog object for reuse, and onDestroy dismisses it.
                        processingDialog.hide();
                    }
                }
                break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
        
        @Override
        public void onBackPressed() {
            // Back closes the screen without calling pendingCallback, unlike the cancel button.
            dismissAndFinish();
        }


        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestFeature must come before setContentView, or Android throws.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            Intent intent = getIntent();
            handler = new Handler(this); //We should run in GUI main thread.
            
            // The text stays null when the TEXT extra is absent, and the content view then shows
            // nothing.
            String text = null;
            if (intent.hasExtra("TEXT")) {
                text = intent.getStringExtra("TEXT");
            }

            // BILLINGID must be an int string, because the confirm button parses it.
            billingId = intent.getStringExtra("BILLINGID");

            try {
                rootView = (ViewGroup) (inflateView(this, "skuld_layout_main"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            this.setContentView(rootView);
            TextView contentView = (TextView) (findViewByName(this, rootView,
                    "skuld_view_content"));
            Log.d(LOG, "TEXT:" + text);
            contentView.setText(text);

            Button confirmButton = (Button) (findViewByName(this, rootView,
                    "skuld_view_confirm"));
            confirmButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    showProcessingDialog();
                    // The mark joins a fixed prefix with the current time in milliseconds, for
                    // example SMS_TECENT_BILLING_MARK:1000 at time 1000.
                    String mark = "SMS_TECENT_BILLING_MARK:" + System.currentTimeMillis();
                    Log.d(LOG, "Sending :" + billingId + " mark:" + mark);
                    WebNetInterface.SMSBillingPoint(Integer.parseInt(billingId), mark);
                    // The screen closes 5000 ms after sending, whatever the outcome. The result
                    // reaches the callback through the adapter's e method.
                    handler.postDelayed(new Runnable(){
                        public void run(){
                            dismissAndFinish();
                        }
                    }, 5000);
                    
                }
            });
            Button cancelButton = (Button) (findViewByName(this, rootView,
                    "skuld_view_cancel"));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // pendingCallback is set only by updateBilling, so it is null if no SMS
                    // billing has run in this process.
                    if(pendingCallback!=null){
                        pendingCallback.onFailure("用户取消计费");
                    }
                    dismissAndFinish();
                }
            });
        }

        @Override
        public void onDestroy() {
            // Dismissing here releases the dialog window that hideProcessingDialog only hid.
            if(processingDialog!=null){
                processingDialog.dismiss();
            }
            processingDialog = null;
            super.onDestroy();
            
        }
    }
}
