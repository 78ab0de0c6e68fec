/*
 * Builds a test row for showing ads: a label, a spinner of ad kinds and a show button, with a text
 * view above that echoes callback messages. initView must run first: it registers the callback
 * listener, fills the spinner data, builds the views and wires the click handler. A tap turns the
 * chosen label into an ad id through the base class. openAdv then dispatches an accounting event
 * and a show event picked by the ad's configured type. removeView drops the listener and empties
 * both layouts.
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

public class MCULAdmobAdv extends MCULBase {

    private final static String TAG = "MCULAdmobAdv";
    /**
     * Used for toasts and UI-thread posts; filled from MCULManager.sActivity on the first initView
     * if still null.
     */
    private Activity mainActivity;
    private LinearLayout admobAdvLayout;
    /**
     * Spinner labels; array order is the spinner position order, so position 0 is the "默认"
     * (default) placeholder.
     */
    private String[] advTypeArray;
    /**
     * Maps each spinner label to the string handed with it to getAdvId.
     */
    private HashMap<String,String> advTypeMap;
    /**
     * Label of the current spinner choice; stays null until the spinner reports a selection.
     */
    private String selectType;
    private LinearLayout linearLayout;
    private TextView textModuleName;
    private final String textAdv= "admob广告:";
    private TextView textAction;
    /**
     * Shows placeholder text on each tap and the string data of callback events afterwards.
     */
    private TextView textCallback;


    /**
     * Returns null until initView has built the layout.
     */
    @Override
    public View getGroupLayout() {
        return admobAdvLayout;
    }

    @Override
    public void initView() {
        if(mainActivity == null){
            mainActivity = MCULManager.sActivity;
        }
        // The listener reads textCallback only when an event arrives, so registering it before
        // textCallback is assigned works only if no event comes in first.
        addBackListener();
        // Must come before the adapter below, which reads advTypeArray.
        initData();
        admobAdvLayout = MCULModuleLayoutCreater.getModuleCommonLayout(mainActivity);
        textCallback = MCULModuleLayoutCreater.getModuleCommonText(mainActivity);
        MCULModuleLayoutCreater.setInterceptListener(textCallback);

        linearLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);


        textModuleName = MCULModuleLayoutCreater.getSameText(mainActivity,textAdv);


        final Spinner spinner = new Spinner(mainActivity);
        // Zero width with weight 2 lets the spinner take a weighted share of the row's leftover
        // width instead of a fixed size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,2);
        spinner.setGravity(Gravity.CENTER);
        spinner.setLayoutParams(layoutParams);


        ArrayAdapter arrayAdapter = new ArrayAdapter<>(mainActivity,
                android.R.layout.simple_spinner_item,advTypeArray);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because simple_spinner_item inflates a TextView; the chosen view
                // is restyled to small centered text filling the spinner.
                TextView tv = (TextView) view;
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
                tv.setTextSize(10f);
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(textParams);
                // The position indexes advTypeArray directly because the adapter was built from
                // that same array, e.g. position 2 gives "视频" (video).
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
        admobAdvLayout.addView(textCallback);
        admobAdvLayout.addView(linearLayout);
        // Wires the click handler last, once textAction exists.
        onClick();
    }

    private void addBackListener() {
        // Registers with -1 as the second argument; the callback halts further propagation of the
        // event, then posts to the UI thread because Android views may only be changed there.
        ULEventDispatcher.getInstance().addEventListener("eventShowAdmobAdvCallBack", -1,
                new ULEvent.EventCallBack() {
                    @Override
                    public void callEvent(final ULEvent event) {
                        event.stopImmediatePropagation();
                        mainActivity.runOnUiThread(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     // event.data must be a String, or the cast throws
                                                                     // inside the posted task.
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
        // The null checks let removeView run even if initView never did.
        if(linearLayout != null){
            linearLayout.removeAllViews();
            linearLayout.removeAllViewsInLayout();
        }
        if(admobAdvLayout != null){
            admobAdvLayout.removeAllViews();
            admobAdvLayout.removeAllViewsInLayout();
        }
    }

    private void removeEventListener() {
        // Removes the entry keyed by this event name from the dispatcher's eventsMap, which
        // unregisters the callback added in addBackListener.
        ULEventDispatcher.getInstance().eventsMap.remove("eventShowAdmobAdvCallBack");
    }


    @Override
    public void onClick() {
        textAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textCallback.setText("这里显示广告或者支付的回调信息");
                // The literal is on the left so a null selectType does not throw; picking the
                // placeholder only shows a prompt toast.
                if("默认".equals(selectType)){
                    Toast.makeText(mainActivity,"请先选择要展示的广告",Toast.LENGTH_SHORT).show();
                }else{
                    // The base class resolves the label to an ad id; a null or empty result means
                    // no matching ad slot, which is logged and shown in a toast.
                    String advId = getAdvId(advTypeMap,selectType);
                    if(advId != null && !advId.equals("")){
                        // The data built from the id must be a JSON object holding an "advId"
                        // string, since openAdv reads it with asObject and asString.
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
     * Looks up the ad's group id and type in ULModuleBaseAdv by its id, reads an optional "tag"
     * (empty when absent), hands the object to ULCallBackManager, then reports the request and
     * shows the ad.
     */
    private void openAdv(JsonValue data) {
        JsonObject dataObject = data.asObject();
        String advId = dataObject.get("advId").asString();
        String moduleCode = ULModuleBaseAdv.getBaseAdvInfoGroupIdById(advId);
        String advType = ULModuleBaseAdv.getBaseAdvInfoTypeById(advId);
        String tag = ULTool.GetJsonVal(dataObject,"tag","");
        ULCallBackManager.getInstance().callBackInit(dataObject);
        // Reports the request through eventULAccountTask as nine strings: "3", empty, ad type,
        // "totalAdvRequest", empty, group id, ad id, tag, empty.
        ULEventDispatcher.getInstance().dispatchEventWith("eventULAccountTask",
                ULTool.getStrArray(String.valueOf(3),"",
                        advType,"totalAdvRequest",
                        "",moduleCode,
                        advId,tag,""));
        // advType must be non-null, since switching on a null String throws; a type other than
        // video, interstitial or banner dispatches only the accounting event.
        switch (advType){
            case "video":
                boolean isSuccess = ULEventDispatcher.getInstance().dispatchEventWith(
                        "eventShowAdmobVideoAdv",data);
                // A false return from the dispatch leads to a toast asking to check the ad's
                // configuration.
                if(!isSuccess){
                    Toast.makeText(MCULManager.sActivity,"请检查cop是否配置该广告!",
                            Toast.LENGTH_SHORT ).show();
                }
                break;
            case "interstitial":
                boolean isSuccess2 = ULEventDispatcher.getInstance().dispatchEventWith(
                        "eventShowAdmobInterAdv",data);
                if(!isSuccess2){
                    Toast.makeText(MCULManager.sActivity,"请检查cop是否配置该广告!",
                            Toast.LENGTH_SHORT ).show();
                }
                break;
            case "banner":
                boolean isSuccess3 = ULEventDispatcher.getInstance().dispatchEventWith(
                        "eventShowAdmobBannerAdv",data);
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
        // Sets spinner positions 0 to 4; the two banner labels both map to type banner and differ
        // only in the gravity field.
        advTypeArray = new String[]{"默认","插屏","视频","Banner上","Banner下"};
        advTypeMap = new HashMap<>();
        // This value is never looked up, because onClick stops at "默认" before calling getAdvId.
        advTypeMap.put("默认","default");
        advTypeMap.put("插屏","{\"type\":\"interstitial\"}");
        advTypeMap.put("视频","{\"type\":\"video\"}");
        advTypeMap.put("Banner上","{\"gravity\":\"top\"," +
                "\"type\":\"banner\"}");
        advTypeMap.put("Banner下", "{\"gravity\":\"bottom\",\"type\":\"banner\"}");
    }

}
