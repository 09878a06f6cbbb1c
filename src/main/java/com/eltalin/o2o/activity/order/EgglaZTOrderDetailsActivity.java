package com.eltalin.o2o.activity.order;

/**
 * Order details of a pick-up (自提) order of the Eggla style: opened with the same bundle as the
 * delivery details without a map, and shown by that screen.
 */
public class EgglaZTOrderDetailsActivity extends EgglaPSNoMapOrderDetailsActivity {
}
