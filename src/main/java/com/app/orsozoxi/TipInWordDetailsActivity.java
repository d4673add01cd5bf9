package com.app.orsozoxi;

/**
 * One tip-in-word item, from TipInWordActivity; shown as AkwalDetailsActivity shows an item.
 */
public class TipInWordDetailsActivity extends AkwalDetailsActivity {
}
