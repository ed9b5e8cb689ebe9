// Stand-in for EasyFloat (com.lzf.easyfloat.enums.ShowPattern): not the real library.
package com.lzf.easyfloat.enums

enum class ShowPattern { CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME }
