/*
 * Joins sort keys into one term: descending 'date' then ascending 'name' gives
 * 'ordering=-date,name'.
 */
package mx.telsalix.terminal1_connection.repository

class Ordering(vararg val order: OrderField){
    override fun toString(): String = "ordering=${order.joinToString(separator = ",")}"
}
