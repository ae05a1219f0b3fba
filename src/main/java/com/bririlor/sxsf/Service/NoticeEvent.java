package com.bririlor.sxsf.Service;

/**
 * Posted on EventBus by the home screen: info 0 when it stops, 1 when it comes back.
 */
public class NoticeEvent {
    public int info;
}
