/* Placeholder for the script ResourceLoadingComponent declares (js/nifty.js). */
