package com.lannora.lib.common;

public final class R {
    
}
