package ixvolix.talk;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE="ixvolix.talk.permission.C2D_MESSAGE"; 
public static final String MAPS_RECEIVE="ixvolix.talk.permission.MAPS_RECEIVE"; 
    } 
}
