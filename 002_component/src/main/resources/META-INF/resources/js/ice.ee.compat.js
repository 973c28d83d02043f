/* Placeholder for the script ResourceLoadingComponent declares (js/ice.ee.compat.js). */
