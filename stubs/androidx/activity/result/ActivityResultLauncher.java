// Compile-time stand-in for androidx.activity.result.ActivityResultLauncher (androidx.activity 1.2+).
// That version is served, but it needs lifecycle 2.3, whose resources aapt 10 rejects, so the build
// keeps androidx.activity 1.1.0. The served PictureSelector v2.7.3 names this type in one overload of
// PictureSelectionModel.forResult, and javac needs the class to choose among the overloads; the app
// never calls that overload.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
