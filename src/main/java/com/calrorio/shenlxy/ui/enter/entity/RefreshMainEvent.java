package com.calrorio.shenlxy.ui.enter.entity;

/**
 * EventBus event posted after login or registration so the main screen reloads its tabs.
 */
public class RefreshMainEvent {
}
