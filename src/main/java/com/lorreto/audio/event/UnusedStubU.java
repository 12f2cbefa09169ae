package com.lorreto.audio.event;

public class UnusedStubU {
}
