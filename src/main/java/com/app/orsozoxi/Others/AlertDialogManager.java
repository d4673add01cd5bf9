package com.app.orsozoxi.Others;

/**
 * Held by the feed screens; they show no dialog through it.
 */
public class AlertDialogManager {
}
