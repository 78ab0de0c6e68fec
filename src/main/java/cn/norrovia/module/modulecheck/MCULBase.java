package cn.norrovia.module.modulecheck;

import android.view.View;

import cn.norrovia.core.ULConfig;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.HashMap;

/**
 * A module-check panel: requests one module's ads straight from that module and shows its
 * failure text.
 */
public abstract class MCULBase {

    public abstract View getGroupLayout();

    public abstract void initView();

    public abstract void removeView();

    public abstract void onClick();

    public abstract void updateUi();

    public abstract void initData();

    /**
     * The advId of the first configured slot that has every field of the JSON fragment that map
     * holds for selectType, such as {"type":"banner","gravity":"top"}; "" when no slot matches,
     * null when nothing is selected.
     */
    public String getAdvId(HashMap<String, String> map, String selectType) {
        if (selectType == null) {
            return null;
        }
        // map must hold JSON object text for selectType, or parsing throws.
        JsonObject wanted = Json.parse(map.get(selectType)).asObject();
        for (JsonValue adv : ULConfig.getAdvArray()) {
            boolean matches = true;
            for (JsonObject.Member member : wanted) {
                // A field the slot lacks gives null, which never matches. An empty fragment
                // matches the first slot.
                matches &= member.getValue().equals(adv.asObject().get(member.getName()));
            }
            if (matches) {
                return adv.asObject().getString("advId", "");
            }
        }
        return "";
    }

    /**
     * The request that the panel sends: isStopDispatch keeps a failure from falling through to
     * another module.
     */
    public JsonValue getTestAdvData(String advId) {
        return new JsonObject().add("advId", advId).add("isStopDispatch", true);
    }
}
