package mx.telsalix.terminal1.util

import android.os.Parcelable

import androidx.navigation.NavHostController

/**
 * Reads what the previous entry sent, so the sender must call sendArgument on its own entry
 * before navigating. An entry's arguments bundle is a copy since Navigation 2.6, so arguments
 * travel in the entry's saved state.
 */
inline fun <reified T : Parcelable> NavHostController.getArgument(name: String): T? {
    return this.previousBackStackEntry?.savedStateHandle?.get(name)
}

inline fun <reified T : Parcelable> NavHostController.getArguments(name: String): List<T>? {
    // Each element is cast to T and throws if an element is of another type.
    return this.previousBackStackEntry?.savedStateHandle?.get<Array<Parcelable>>(name)?.map { it as T }
}

fun <T : Parcelable> NavHostController.sendArgument(name: String, argument: T) {
    this.currentBackStackEntry?.savedStateHandle?.set(name, argument)
}

fun <T : Parcelable> NavHostController.sendArguments(name: String, argument: Array<T>) {
    this.currentBackStackEntry?.savedStateHandle?.set(name, argument)
}

/**
 * Clears both the outgoing argument and any result already sent back.
 */
fun NavHostController.clearArgument(name: String) {
    this.currentBackStackEntry?.savedStateHandle?.set(name, null)
    this.previousBackStackEntry?.savedStateHandle?.set(name, null)
}

inline fun <reified T : Parcelable> NavHostController.getResult(name: String): T? {
    return this.currentBackStackEntry?.savedStateHandle?.get(name)
}

/**
 * Results are written to the previous entry and are read by getResult after popping back to it.
 */
fun <T : Parcelable> NavHostController.sendResult(name: String, argument: T?) {
    this.previousBackStackEntry?.savedStateHandle?.set(name, argument)
}

fun <T : Parcelable> NavHostController.sendResults(name: String, argument: List<T>?) {
    this.previousBackStackEntry?.savedStateHandle?.set(name, argument)
}

inline fun <reified T : Parcelable> NavHostController.getResults(name: String): List<T>? {
    return this.currentBackStackEntry?.savedStateHandle?.get(name)
}
