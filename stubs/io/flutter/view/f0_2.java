package io.flutter.view;

/** Stand-in for the Flutter embedding's mouse-cursor handler role (not served). */
public interface f0_2 {
}
