/*
 * Builds a test row for requesting ads through the eventShowApplovin… events: a label, a spinner
 * of ad kinds and a show button, with a callback text view above it. initView must run first; it
 * registers the callback listener, prepares spinner data, creates the views and wires the tap
 * handler. A tap maps the selected label to an ad id via the base class, and openAdv reports the
 * request and dispatches a show event matching the ad's configured type. removeView unregisters
 * the listener and clears both containers.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrovia.core.ULCallBackManager;
import cn.norrovia.core.ULLog;
import cn.norrovia.core.ULModuleBaseAdv;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.HashMap;

public class MCULApplovinAdv extends MCULBase {

    private final static String TAG = "MCULApplovinAdv";
    /**
     * Host activity for toasts and UI-thread posts, taken from MCULManager.sActivity on the first
     * initView when unset.
     */
    private Activity mainActivity;
    private LinearLayout applovinAdvLayout;
    /**
     * Labels in spinner order; index 0 is the "默认" (default) placeholder.
     */
    private String[] advTypeArray;
    /**
     * Maps each label to the string passed with it to getAdvId.
     */
    private HashMap<String,String> advTypeMap;
    /**
     * Current spinner label; null until the spinner reports its first selection.
     */
    private String selectType;
    private LinearLayout linearLayout;
    private TextView textModuleName;
    private final String textAdv= "applovin广告:";
    private TextView textAction;
    /**
     * Receives placeholder text on every tap and callback event data later.
     */
    private TextView textCallback;


    /**
     * Null until initView creates the container.
     */
    @Override
    public View getGroupLayout() {
        return applovinAdvLayout;
    }

    @Override
    public void initView() {
        if(mainActivity == null){
            mainActivity = MCULManager.sActivity;
        }
        // The callback touches textCallback only when an event arrives, so registering early
        // relies on no event arriving before textCallback is assigned.
        addBackListener();
        // Fills advTypeArray, which the adapter below needs.
        initData();
        applovinAdvLayout = MCULModuleLayoutCreater.getModuleCommonLayout(mainActivity);
        textCallback = MCULModuleLayoutCreater.getModuleCommonText(mainActivity);
        MCULModuleLayoutCreater.setInterceptListener(textCallback);

        linearLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);

        textModuleName = MCULModuleLayoutCreater.getSameText(mainActivity,textAdv);


        final Spinner spinner = new Spinner(mainActivity);
        // Zero width plus weight 2 sizes the spinner from the row's remaining width by weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,2);
        spinner.setGravity(Gravity.CENTER);
        spinner.setLayoutParams(layoutParams);


        ArrayAdapter arrayAdapter = new ArrayAdapter<>(mainActivity,
                android.R.layout.simple_spinner_item,advTypeArray);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // simple_spinner_item inflates a TextView, so the cast holds; the shown item
                // becomes small centered text filling the spinner.
                TextView tv = (TextView) view;
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                tv.setTextSize(10f);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(textParams);
                // Works because the adapter uses the same array, e.g. position 1 gives "插屏"
                // (interstitial).
                selectType = advTypeArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ULLog.i(TAG,"onNothingSelected");
            }
        });

        textAction = MCULModuleLayoutCreater.getSameText(mainActivity, "点击展示");
        linearLayout.addView(textModuleName);
        linearLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        linearLayout.addView(spinner);
        linearLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        linearLayout.addView(textAction);
        applovinAdvLayout.addView(textCallback);
        applovinAdvLayout.addView(linearLayout);
        // Runs last so textAction is already created.
        onClick();
    }

    private void addBackListener() {
        // Registers with -1 as the second argument; the callback halts further propagation, then
        // posts the update to the UI thread, the only thread allowed to change views.
        ULEventDispatcher.getInstance().addEventListener("eventShowApplovinAdvCallBack", -1,
                new ULEvent.EventCallBack() {
                    @Override
                    public void callEvent(final ULEvent event) {
                        event.stopImmediatePropagation();
                        mainActivity.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     // The event data must be a String for this cast to
                                                                     // succeed.
                                                                     textCallback.setText((String)event.data);
                                                                 }
                                                             }
                            );

                    }
                });
    }

    @Override
    public void removeView() {
        ULLog.i(TAG,"removeView:");
        removeEventListener();
        // The checks allow removeView before initView has run.
        if(linearLayout != null){
            linearLayout.removeAllViews();
            linearLayout.removeAllViewsInLayout();
        }
        if(applovinAdvLayout != null){
            applovinAdvLayout.removeAllViews();
            applovinAdvLayout.removeAllViewsInLayout();
        }
    }

    private void removeEventListener() {
        // Deleting this event name's entry from eventsMap is what unregisters the callback from
        // addBackListener.
        ULEventDispatcher.getInstance().eventsMap.remove("eventShowApplovinAdvCallBack");
    }


    @Override
    public void onClick() {
        textAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textCallback.setText("这里显示广告或者支付的回调信息");
                // Comparing from the literal keeps a null selectType from throwing; the
                // placeholder only triggers a prompt toast.
                if("默认".equals(selectType)){
                    Toast.makeText(mainActivity,"请先选择要展示的广告",Toast.LENGTH_SHORT).show();
                }else{
                    // A null or empty id from the base class means no ad slot for this label; it
                    // is logged and toasted.
                    String advId = getAdvId(advTypeMap,selectType);
                    if(advId != null && !advId.equals("")){
                        // openAdv expects this value to be a JSON object with an "advId" string.
                        JsonValue json = getTestAdvData(advId);
                        openAdv(json);
                    }else{
                        ULLog.e(TAG,"advId为空");
                        Toast.makeText(MCULManager.sActivity,"游戏对应的广告位不存在!",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Resolves group id and type for the ad id through ULModuleBaseAdv, reads "tag" with an empty
     * default, registers the object with ULCallBackManager, reports the request and dispatches the
     * show event.
     */
    private void openAdv(JsonValue data) {
        JsonObject dataObject = data.asObject();
        String advId = dataObject.get("advId").asString();
        String moduleCode = ULModuleBaseAdv.getBaseAdvInfoGroupIdById(advId);
        String advType = ULModuleBaseAdv.getBaseAdvInfoTypeById(advId);
        String tag = ULTool.GetJsonVal(dataObject,"tag","");
        ULCallBackManager.getInstance().callBackInit(dataObject);
        // The accounting event gets nine strings: "3", empty, ad type, "totalAdvRequest", empty,
        // group id, ad id, tag, empty.
        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",ULTool.getStrArray(String.valueOf(3),"",advType,"totalAdvRequest","",moduleCode,advId,tag,""));
        // A null advType throws here; types other than video, interstitial and banner end after
        // the accounting event.
        switch (advType){
            case "video":
                boolean isSuccess = ULEventDispatcher.getInstance().dispatchEventWith(
                        "eventShowApplovinVideoAdv",data);
                // When the dispatch returns false, a toast asks to check the ad's configuration.
                if(!isSuccess){
                    Toast.makeText(MCULManager.sActivity,"请检查cop是否配置该广告!",
                            Toast.LENGTH_SHORT ).show();
                }
                break;
            case "interstitial":
                boolean isSuccess2 = ULEventDispatcher.getInstance().dispatchEventWith(
                        "eventShowApplovinInterAdv",data);
                if(!isSuccess2){
                    Toast.makeText(MCULManager.sActivity,"请检查cop是否配置该广告!",
                            Toast.LENGTH_SHORT ).show();
                }
                break;
            case "banner":
                boolean isSuccess3 = ULEventDispatcher.getInstance().dispatchEventWith(
                        "eventShowApplovinBannerAdv",data);
                if(!isSuccess3){
                    Toast.makeText(MCULManager.sActivity,"请检查cop是否配置该广告!",
                            Toast.LENGTH_SHORT ).show();
                }
                break;
            default:
        }
    }

    @Override
    public void updateUi() {

    }

    @Override
    public void initData() {
        // Array order fixes spinner positions 0 to 4; both banner entries map to type banner and
        // differ only in gravity.
        advTypeArray = new String[]{"默认","插屏","视频","Banner上","Banner下"};
        advTypeMap = new HashMap<>();
        // Never used for lookup, since onClick returns early on "默认".
        advTypeMap.put("默认","default");
        advTypeMap.put("插屏","{\"type\":\"interstitial\"}");
        advTypeMap.put("视频","{\"type\":\"video\"}");
        advTypeMap.put("Banner上","{\"gravity\":\"top\"," +
                "\"type\":\"banner\"}");
        advTypeMap.put("Banner下", "{\"gravity\":\"bottom\",\"type\":\"banner\"}");
    }

}
