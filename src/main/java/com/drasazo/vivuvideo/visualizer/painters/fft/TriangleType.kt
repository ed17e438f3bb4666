package com.drasazo.vivuvideo.visualizer.painters.fft

/**
 * Shape of a triangle painter: EQUILATERAL (60° at every corner) or RIGHT (isosceles, 90° at the
 * apex, 45° at the base).
 */
enum class TriangleType {
    EQUILATERAL,
    RIGHT
}
