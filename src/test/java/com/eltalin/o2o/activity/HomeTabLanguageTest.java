package com.eltalin.o2o.activity;

import static org.junit.Assert.assertEquals;

import com.eltalin.baidushenghuo.utils.SharePreferenceMethodUtils;
import com.melladex.yunsong.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.o2o.O2OServer;

/** J22: the home tab (HomeFragmentV2_2) in the language the person chose. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabLanguageTest {

    private O2OServer server;

    @Before
    public void startServer() throws Exception {
        server = StartActivityV2Test.serve();
    }

    @After
    public void stopServer() throws InterruptedException {
        StartActivityV2Test.stop(server);
    }

    /** J22: with English chosen, the home tab's categories and icons show the server's English names. */
    @Test
    public void categoriesInTheChosenLanguage() throws Exception {
        SharePreferenceMethodUtils.putSysSameLanguage("en");
        MainActivityV2 main = StartActivityV2Test.firstRunToMain("南宁");
        // the category grid (HomeGridViewV1Adapter) of the server's plain categories 美食, 超市, 水果, 团购, 外卖
        assertEquals(Arrays.asList("Food", "Market", "Fruit", "Group", "Takeaway"), StartActivityV2Test.texts(main.fragments.get(0).getView().findViewById(R.id.gridview)));
        // the icon grid (HomeGridViewV1OneAdapter) of its type-2 category 跑腿
        assertEquals(Arrays.asList("Errand"), StartActivityV2Test.texts(main.fragments.get(0).getView().findViewById(R.id.gridview1)));
    }
}
