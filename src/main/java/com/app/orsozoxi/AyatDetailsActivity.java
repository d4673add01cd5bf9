package com.app.orsozoxi;

/**
 * One true-ayah item, from MainActivitysite_aya3t; shown as AkwalDetailsActivity shows an item.
 */
public class AyatDetailsActivity extends AkwalDetailsActivity {
}
