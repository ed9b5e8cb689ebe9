// Stand-in for EasyFloat (com.lzf.easyfloat.enums.SidePattern): not the real library.
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT, LEFT, RIGHT, TOP, BOTTOM, RESULT_LEFT, RESULT_RIGHT, RESULT_TOP, RESULT_BOTTOM }
