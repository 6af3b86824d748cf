package com.kakao.widget;

// Stand-in for the Kakao SDK's profile view: the app only declares a field of this type;
// it draws nothing.
public class ProfileLayout {
}
