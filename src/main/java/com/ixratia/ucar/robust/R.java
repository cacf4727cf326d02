package com.ixratia.ucar.robust;

public final class R {
}
