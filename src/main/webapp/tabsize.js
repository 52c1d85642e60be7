// The page layout's width and whether the left decoration column shows.
var hsize = "100%";
var showLeft = true;
