package com.eltalin.o2o.activity.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityAgentActivityTest {

    /** The mine menu's "city agent" entry opens the agent application with its title and steps. */
    @Test
    public void cityAgentOpensFromMineMenu() {
        // As JumpUtil.gotoCityAgent starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityAgentActivity.class);

        Activity agent = Robolectric.buildActivity(CityAgentActivity.class, intent).setup().get();
        assertEquals(agent.getString(R.string.City_Agent), ((TextView) agent.findViewById(R.id.tv_main_title)).getText().toString());
        assertEquals("2." + agent.getString(R.string.Data_upload), ((TextView) agent.findViewById(R.id.tv_two)).getText().toString());
    }

    /** The rider application (type 1 under the key "tyep") gets the rider title and button. */
    @Test
    public void postmanApplyShowsRiderVariant() {
        // As MeUtils.gotoPostmanApply starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopApplyActivity.class);
        intent.putExtra("tyep", 1);

        Activity apply = Robolectric.buildActivity(ShopApplyActivity.class, intent).setup().get();
        assertEquals(apply.getString(R.string.Rider_Recruitment), ((TextView) apply.findViewById(R.id.tv_main_title)).getText().toString());
        assertEquals(apply.getString(R.string.Apply_to_be_postman), ((Button) apply.findViewById(R.id.btn_start)).getText().toString());
    }
}
