package mx.telsalix.terminal1.domain.home.spaces

import mx.telsalix.terminal1_connection.model.Displayable

/**
 * Representa a un objeto de tipo [Displayable] que tiene la opción de estar seleccionado.
 *
 * @param T tipo de objeto que se puede seleccionar.
 * @property value valor del objeto contenido.
 * @property isSelected selección de la opción actual.
 */
data class Selectable<T: Displayable>(
    val value: T,
    var isSelected: Boolean = false
)
