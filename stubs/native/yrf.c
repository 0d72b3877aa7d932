/* Stand-in for the app's native library libyrf, which is not in the project: BaseApplication loads it with
   System.loadLibrary("yrf") and calls nothing in it. An empty library, built by gcc during the build. */
void yrf_stand_in(void) {}
