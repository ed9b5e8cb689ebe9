// Stand-in for EasyFloat (com.lzf.easyfloat.interfaces.OnPermissionResult): not the real library.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
