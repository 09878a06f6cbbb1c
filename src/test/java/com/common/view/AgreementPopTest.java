package com.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgreementPopTest {

    @Test
    public void theAppGoesOnOnlyOnceTheUserAgrees() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        AgreementPop pop = new AgreementPop(launcher);
        pop.show();
        pop.setOnPopConfirmListener(new AgreementPop.OnConfirmClickListener() {
            @Override
            public void onClick() {
                calls.add("agree");
            }
        });
        pop.setOnPopCancelListener(new AgreementPop.OnCancelClickListener() {
            @Override
            public void onClick() {
                calls.add("disagree");
            }
        });
        pop.setOnPolicyClickListener(new AgreementPop.OnPolicyClickListener() {
            @Override
            public void onClick() {
                calls.add("policy");
            }
        });
        pop.setOnServiceClickListener(new AgreementPop.OnServiceClickListener() {
            @Override
            public void onClick() {
                calls.add("service");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();

        // back does not get past it, reading the texts keeps it open
        dialog.onBackPressed();
        dialog.findViewById(R.id.tv_agreement_policy).performClick();
        dialog.findViewById(R.id.tv_agreement_service).performClick();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agreement_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[policy, service, agree]", calls.toString());
    }
}
