package com.lorreto.audio.event;

/**
 * Has no members and is never populated. It is a LoginChangeEvent, so the login listeners (the 我的 tab) receive it.
 */
public class UserInfoChangedEvent extends LoginChangeEvent {
}
