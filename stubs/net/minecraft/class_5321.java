// Stand-in for Minecraft's registry key (class_5321): the identifier it stands for.
package net.minecraft;

public record class_5321<T>(class_2960 method_29177) {
}
